/*
 * Holds static fields that start empty, or zero for SmIdint, so code that reads them before the
 * descriptor is read gets those values rather than null.
 */
package obsatra;

/**
 * Values read from the application descriptor by MyMidlet.readConfig.
 */
public class ConfigValue
{
    public static String AppNAme = "";
    public static String AppVer = "";
    public static String VenderName = "";
    public static String SmId = "";
    public static int SmIdint = 0;
    public static String OnOffPath = "";
    public static String isOFi = "";
    public static String Zid = "";
    public static String innerID = "";
    public static String WwwPath = "";
}
