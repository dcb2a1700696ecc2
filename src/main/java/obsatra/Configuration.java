/*
 * Keeps settings as key=value records in one record store. Get and Set each open the store and
 * close it again in a finally block, so it is closed even when a read or write throws. Both find a
 * key through find, which scans the records in enumeration order and returns the first whose text
 * starts with the key and '='.
 */
package obsatra;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Settings kept in the RMS, so they outlive the MIDlet. Each record holds "key=value".
 */
public class Configuration
{
    private static final String STORE = "Configuration";

    /**
     * Returns the value stored under key, or "" for a key never set.
     */
    public static String Get(String key) throws RecordStoreException
    {
        RecordStore rs = RecordStore.openRecordStore(STORE, true);
        try {
            int id = find(rs, key);
            // For key CheckADD and record CheckADD=Yes, substring(9) skips the key and its '=' and
            // returns Yes.
            return id < 0 ? "" : new String(rs.getRecord(id)).substring(key.length() + 1);
        } finally {
            rs.closeRecordStore();
        }
    }

    public static void Set(String key, String value) throws RecordStoreException
    {
        RecordStore rs = RecordStore.openRecordStore(STORE, true);
        try {
            byte[] data = (key + "=" + value).getBytes();
            int id = find(rs, key);
            // A key that is found has its record overwritten, so setting the same key again adds
            // no record.
            if (id < 0)
                rs.addRecord(data, 0, data.length);
            else
                rs.setRecord(id, data, 0, data.length);
        } finally {
            rs.closeRecordStore();
        }
    }

    private static int find(RecordStore rs, String key) throws RecordStoreException
    {
        RecordEnumeration records = rs.enumerateRecords(null, null, false);
        try {
            while (records.hasNextElement()) {
                int id = records.nextRecordId();
                if (new String(rs.getRecord(id)).startsWith(key + "="))
                    return id;
            }
        } finally {
            records.destroy();
        }
        return -1;
    }
}
