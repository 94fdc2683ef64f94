/*
 * Keeps one int per record in an RMS record store, each written by DataOutputStream as four bytes.
 * Callers open a store by name, may seed it with fillRecords, then read and overwrite values by
 * zero-based index, and close it when done. Errors are swallowed: a failed open leaves store null,
 * and readRecord returns 0 for out-of-range or unreadable records.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordStorage {

	private ByteArrayOutputStream bos;
	private DataOutputStream dos;
	private ByteArrayInputStream bis;
	private DataInputStream dis;
	private RecordStore store;

	public RecordStorage() {
		bos = null;
		dos = null;
		bis = null;
		dis = null;
		store = null;
	}

	public final void open(String storeName) {
		try {
			store = RecordStore.openRecordStore(storeName, true);
		} catch (RecordStoreException e) {
			store = null;
		}
	}

	public final void fillRecords(int count, int value) {
		try {
			System.out.println("MAX_NUM: " + store.getNumRecords());
			// Seeding happens only on an empty store, so values saved earlier survive a reopen.
			if (store.getNumRecords() == 0)
				for (int k = 0; k < count; k++)
					addRecord(value);
		} catch (RecordStoreException e) {
		}
	}

	public final void addRecord(int data) {
		byte bytes[] = null;
		bos = new ByteArrayOutputStream();
		dos = new DataOutputStream(bos);
		try {
			dos.writeInt(data);
			bytes = bos.toByteArray();
			store.addRecord(bytes, 0, bytes.length);
		} catch (Exception e) {
		}
	}

	public final void setRecord(int index, int data) {
		byte bytes[] = null;
		bos = new ByteArrayOutputStream();
		dos = new DataOutputStream(bos);
		try {
			// Indices outside 0 to record count minus one are ignored and nothing is written.
			if (index >= 0 && index < store.getNumRecords()) {
				dos.writeInt(data);
				bytes = bos.toByteArray();
				// RMS record IDs start at 1, so index 0 maps to ID 1; this relies on records
				// having been added in order with none deleted.
				store.setRecord(index + 1, bytes, 0, bytes.length);
			}
		} catch (Exception e) {
		}
	}

	public final int readRecord(int index) {
		byte readBuffer[] = null;
		int data = 0;
		try {
			if (index >= 0 && index < store.getNumRecords()) {
				readBuffer = store.getRecord(index + 1);
				if (readBuffer != null) {
					bis = new ByteArrayInputStream(readBuffer);
					dis = new DataInputStream(bis);
					data = dis.readInt();
					System.out.println("*Read " + index + " Record: " + data);
				}
			}
		} catch (Exception e) {
		}

		// Stays 0 when the index is out of range or the read fails.
		return data;
	}

	public final void close() {
		try {
			store.closeRecordStore();
		} catch (RecordStoreException e) {
		}
	}
}
