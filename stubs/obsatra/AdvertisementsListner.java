package obsatra;

/**
 * Stand-in for the ad network's client, which cannot be had: the callbacks a canvas that shows
 * ads takes.
 */
public interface AdvertisementsListner
{
    void advertisementsCallBack(int i);

    void doRepaint();
}
