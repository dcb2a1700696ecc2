package obsatra;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * Stand-in for the ad network's client, which cannot be had: there is no server to ask, so the
 * request fails as one with no data connection does.
 */
public class HTTPPost
{
    private static HTTPPost instance = new HTTPPost();

    public static HTTPPost instanse()
    {
        return instance;
    }

    public String HttpByPost() throws ConnectionNotFoundException
    {
        throw new ConnectionNotFoundException("Data connection unavailable");
    }
}
