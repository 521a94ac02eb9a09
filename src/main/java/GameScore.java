import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps the high score in main.REC_STORE and the number of open levels in main.REC_STORE_LEV.
 * Each call opens its store and closes it again; a store or record that is not there yet reads
 * as 0.
 */
public class GameScore {

    public int getHighScore(int id) {
        return read(main.REC_STORE, id);
    }

    public void setHighScore(int id, int score) {
        write(main.REC_STORE, id, score);
    }

    public int getTopFiveScore(int id) {
        return read(main.REC_STORE_LEV, id);
    }

    /** Keeps the level number; the name is not stored. */
    public void setTopFiveScore(int id, int level, String name) {
        write(main.REC_STORE_LEV, id, level);
    }

    private int read(String store, int id) {
        int val = 0;
        try {
            RecordStore rs = RecordStore.openRecordStore(store, true);
            // Record ids start at 1 and nothing here deletes one, so a count of at least id means
            // record id is there.
            if (rs.getNumRecords() >= id) {
                // Values are kept as decimal text, as write stores them.
                val = Integer.parseInt(new String(rs.getRecord(id)));
            }
            rs.closeRecordStore();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
        return val;
    }

    private void write(String store, int id, int val) {
        try {
            RecordStore rs = RecordStore.openRecordStore(store, true);
            byte[] data = Integer.toString(val).getBytes();
            if (rs.getNumRecords() >= id) {
                rs.setRecord(id, data, 0, data.length);
            } else {
                // addRecord takes the next id, which is id only when the store holds id - 1
                // records.
                rs.addRecord(data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
    }
}
