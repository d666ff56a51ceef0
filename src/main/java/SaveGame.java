import javax.microedition.rms.RecordStore;

// Keeps the local top scores in the phone's record store, as one string in its first record.
public class SaveGame
{
	static final String STORE = "GullyCricket_N60";

	// the string saved last, or null when nothing was saved yet
	static String getGameData()
	{
		try
		{
			RecordStore rs = RecordStore.openRecordStore(STORE, true);
			String s = rs.getNumRecords() > 0 ? new String(rs.getRecord(1)) : null;
			rs.closeRecordStore();
			return s;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	static void saveGame(String s)
	{
		try
		{
			RecordStore rs = RecordStore.openRecordStore(STORE, true);
			byte[] b = s.getBytes();
			if(rs.getNumRecords() > 0)
				rs.setRecord(1, b, 0, b.length);
			else
				rs.addRecord(b, 0, b.length);
			rs.closeRecordStore();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
