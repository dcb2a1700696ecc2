package obsatra;

/**
 * Stand-in for the ad network's client, which cannot be had: what the full screen ad hands on to
 * once it is done.
 */
public interface FullScreenAdsObserver
{
    void startMainApp();

    void ExisMainApp();
}
