/*
 * Keeps three int counters persistent in record 1 of the named RecordStore. The constructor opens
 * the store, creating it if needed, and reads rounds, attempts and offline in that order when a
 * record exists; otherwise they stay 0. flush writes the same three ints in the same order,
 * replacing record 1 or adding it if the store is empty. The record has no field tags, so both
 * sides must keep this order.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The saved counters, kept as one record of a RecordStore: read when created, written by flush.
 */
final class SaveData
{
    int rounds;
    int attempts;
    int offline;

    private String storeName;

    SaveData(String storeName)
    {
        this.storeName = storeName;
        try
        {
            RecordStore store = RecordStore.openRecordStore(storeName, true);
            // On the first run the store is empty and all three counters stay 0.
            if (store.getNumRecords() > 0)
            {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
                rounds   = in.readInt();
                attempts = in.readInt();
                offline  = in.readInt();
            }
            store.closeRecordStore();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    final void flush()
    {
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // Three ints make a 12-byte record, in the order the constructor reads them back.
            out.writeInt(rounds);
            out.writeInt(attempts);
            out.writeInt(offline);
            byte[] record = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore(storeName, true);
            if (store.getNumRecords() > 0)
            {
                // The first record added to a store gets ID 1, so the add branch creates exactly
                // the record later read as 1.
                store.setRecord(1, record, 0, record.length);
            }
            else
            {
                store.addRecord(record, 0, record.length);
            }
            store.closeRecordStore();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
