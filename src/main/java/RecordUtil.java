/*
 * Stores strings as records in a single RMS record store, each encoded with
 * DataOutputStream.writeUTF. Every call opens the store by its fixed name, creating it if absent,
 * and closes it before returning. All exceptions are swallowed: readString then returns an empty
 * string, and writeString writes nothing further.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public final class RecordUtil {
   	static RecordStore store;

	/**
	 * name, rmsid and init are not used; the fixed store that readString and writeString use is
	 * the one tested and seeded.
	 */
	public final static void initStore(String name,int rmsid,int init) {
		try {
			store = RecordStore.openRecordStore("JainTirthankar",true);
			if(store.getNumRecords() <= 0) {
				// Seeds an empty store with "0". In a new store the first record added gets RMS
				// record ID 1.
				writeString("0",1,true);
			}
			store.closeRecordStore();
		}
		catch(Exception e) {
		}
	}

	/**
	 * Decodes the record with DataInputStream.readUTF. A missing record or any other failure
	 * returns the empty string.
	 */
	public final static String readString(int id) {
		String data = "";
		try {
           	RecordStore store = RecordStore.openRecordStore("JainTirthankar",true);
           	store.getRecordSize(id);
           	byte[] b = store.getRecord(id);
           	ByteArrayInputStream bais = new ByteArrayInputStream(b);
           	DataInputStream dis = new DataInputStream(bais);
           	data = dis.readUTF();
           	store.closeRecordStore();
           	dis.close();
           	bais.close();
 		}
		catch(Exception ex) {
        }
        return(data);
    }

	/**
	 * With addrec true the string is appended as a new record, the store assigns its ID and id is
	 * ignored. With addrec false it overwrites record id, which must already exist.
	 */
	public final static void writeString(String what,int id,boolean addrec) {
        try {
           	ByteArrayOutputStream baos = new ByteArrayOutputStream();
           	DataOutputStream dos = new DataOutputStream(baos);
            dos.writeUTF(what);
           	dos.flush();
           	RecordStore store = RecordStore.openRecordStore("JainTirthankar" ,true);
           	byte[] b = baos.toByteArray();
           	if(addrec == true) {
           		store.addRecord(b,0,b.length);
           	}
           	else {
           		store.setRecord(id,b,0,b.length);
           	}
           	store.closeRecordStore();
           	dos.flush();
           	dos.close();
           	baos.close();
        }
        catch(Exception ex) {
		}
    }
}
