package obsatra;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad network's client, which cannot be had: it shows no full screen ad and hands
 * straight on to the observer.
 */
public class GetFullScreenAdd
{
    private FullScreenAdsObserver observer;

    public GetFullScreenAdd(MIDlet midlet, int id, String path, FullScreenAdsObserver observer)
    {
        this.observer = observer;
    }

    public void showAtStart()
    {
        observer.startMainApp();
    }

    public void showAtEnd()
    {
        observer.ExisMainApp();
    }
}
