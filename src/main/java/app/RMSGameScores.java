package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import obsatra.MainCanvas;

/**
 * The saved scores: a record per score, holding the score and the player's name. The six best,
 * highest first, are loaded into the canvas's iName and iScore.
 */
public class RMSGameScores
{
    private static final String STORE = "Scores";
    private MainCanvas canvas;
    private RecordStore rs;

    public RMSGameScores(MainCanvas canvas)
    {
        this.canvas = canvas;
        try {
            rs = RecordStore.openRecordStore(STORE, true);
            loadScores();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addScore(long score, String name)
    {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeLong(score);
            out.writeUTF(name);
            byte[] data = bytes.toByteArray();
            rs.addRecord(data, 0, data.length);
            loadScores();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints the loaded scores; the constructor and addScore keep them current.
     */
    public void printScores()
    {
        for (int i = 0; i < canvas.iName.length; i++)
            System.out.println((i + 1) + ". " + canvas.iName[i] + " " + canvas.iScore[i]);
    }

    /**
     * Puts each stored score into its place among the best so far; the slots beyond them keep
     * "***" and 0.
     */
    private void loadScores() throws RecordStoreException, IOException
    {
        String[] names = canvas.iName;
        long[] scores = canvas.iScore;
        for (int i = 0; i < names.length; i++) {
            names[i] = "***";
            scores[i] = 0;
        }
        int filled = 0;
        RecordEnumeration records = rs.enumerateRecords(null, null, false);
        try {
            while (records.hasNextElement()) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(records.nextRecord()));
                long score = in.readLong();
                String name = in.readUTF();
                int place = 0;
                while (place < filled && scores[place] >= score)
                    place++;
                if (place == names.length)
                    continue;
                for (int i = Math.min(filled, names.length - 1); i > place; i--) {
                    names[i] = names[i - 1];
                    scores[i] = scores[i - 1];
                }
                names[place] = name;
                scores[place] = score;
                if (filled < names.length)
                    filled++;
            }
        } finally {
            records.destroy();
        }
    }
}
