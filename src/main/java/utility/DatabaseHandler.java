/*
 * Stores the app's look-up lists, offline queues and drafts by mapping model objects to table rows
 * through reflection, so no column name is written out except in the delete-by-id and filtered
 * fetch calls. Each public add, fetch and delete method only pairs a table name with a model class
 * and hands off to the private insert, fetch and delete helpers. The schema built in onCreate and
 * every insert and read derive their column lists from the same fields() scan, so a model's public
 * String fields and its table's columns must stay in step. The static f_type_boolean is shared
 * state written as a side effect of fetchFacility.
 */
package utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import model.AddStaffMemberModel;
import model.FacilityNameModel;
import model.FacilityTypeModel;
import model.GetSubTopicModel;
import model.GetTopicsModel;
import model.MFRDroftModel;
import model.MentoringUpdatesModel;
import model.MonthYearModel;
import model.NEDraftModel;
import model.OneMFRModel;
import model.ThreeMFRModel;
import model.TwoMFRModel;
import model.VHNDChecklistModel;

/**
 * Local SQLite store "nm": cached look-ups (facility types, facilities, months, topics, sub-topics,
 * staff), the offline queues synced by SyncBroadCostReceiver, and the MFR / NE MFR drafts.
 * Each table holds one TEXT column per public String field of its model, named like the field,
 * plus an autoincrement _id, so every fetch returns rows in insertion order.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade drop every table, so queued records not yet synced and
     * saved drafts are lost along with the cached look-ups.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "nm";
    /**
     * fetch sorts by this column. A draft saved again under an existing id is deleted and inserted
     * afresh by SQLite's REPLACE, so it gets a new _id and moves to the end of the fetched list.
     */
    private static final String KEY_ROW_ID = "_id";
    // Drafts are saved again under the same id, which then replaces the old row.
    private static final String KEY_DRAFT_ID = "mfr_dfaft_unique_id";

    private static final String TABLE_FACILITY_TYPE = "facility_type";
    private static final String TABLE_FACILITY = "facility";
    private static final String TABLE_MONTH = "month_year";
    private static final String TABLE_TOPIC = "topic";
    private static final String TABLE_SUB_TOPIC = "sub_topic";
    private static final String TABLE_STAFF = "staff";
    private static final String TABLE_MENTORING_UPDATES = "mentoring_updates";
    private static final String TABLE_VHND_CHECKLIST = "vhnd_checklist";
    private static final String TABLE_MFR_DRAFT = "mfr_draft";
    private static final String TABLE_NE_MFR_DRAFT = "ne_mfr_draft";
    private static final String TABLE_MFR_ONE = "mfr_one";
    private static final String TABLE_MFR_TWO = "mfr_two";
    private static final String TABLE_MFR_THREE = "mfr_three";

    /**
     * Paired with MODELS by index: TABLES[i] is created from the fields of MODELS[i]. A new table
     * needs an entry at the same position in both arrays, or it gets another model's columns.
     */
    private static final String[] TABLES = {TABLE_FACILITY_TYPE, TABLE_FACILITY, TABLE_MONTH, TABLE_TOPIC,
            TABLE_SUB_TOPIC, TABLE_STAFF, TABLE_MENTORING_UPDATES, TABLE_VHND_CHECKLIST, TABLE_MFR_DRAFT,
            TABLE_NE_MFR_DRAFT, TABLE_MFR_ONE, TABLE_MFR_TWO, TABLE_MFR_THREE};
    /**
     * Thirteen entries, in the same order as TABLES.
     */
    private static final Class<?>[] MODELS = {FacilityTypeModel.class, FacilityNameModel.class, MonthYearModel.class,
            GetTopicsModel.class, GetSubTopicModel.class, AddStaffMemberModel.class, MentoringUpdatesModel.class,
            VHNDChecklistModel.class, MFRDroftModel.class, NEDraftModel.class, OneMFRModel.class,
            TwoMFRModel.class, ThreeMFRModel.class};

    /**
     * Lets the facility pickers open. The type listeners set it on the online path; offline,
     * fetchFacility sets it to whether cached facilities of the asked type exist.
     */
    public static boolean f_type_boolean = false;

    /**
     * The database file is opened lazily; onCreate runs on the first getReadableDatabase or
     * getWritableDatabase call, which the helpers below make.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (int i = 0; i < TABLES.length; i++) {
            // For a model whose only public String fields are a and b, this builds "CREATE TABLE t
            // (_id INTEGER PRIMARY KEY AUTOINCREMENT, a TEXT, b TEXT)"; every value is stored as
            // TEXT.
            StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLES[i] + " (" + KEY_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(MODELS[i])) {
                sql.append(", ").append(field.getName()).append(" TEXT");
                // Only a column named mfr_dfaft_unique_id gets UNIQUE. Tables without it have no
                // unique column but _id, which insert never supplies, so there CONFLICT_REPLACE
                // never fires and adding the same record twice stores two rows.
                if (field.getName().equals(KEY_DRAFT_ID)) sql.append(" UNIQUE");
            }
            db.execSQL(sql.append(")").toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table is dropped, not migrated; onCreate then rebuilds them empty from the current
        // model fields.
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }

    // ---------------- Facility types ----------------

    public void addFacilityType(String facilitytype) {
        insert(TABLE_FACILITY_TYPE, new FacilityTypeModel(facilitytype));
    }

    public ArrayList<FacilityTypeModel> fetchFacilityType() {
        return fetch(FacilityTypeModel.class, TABLE_FACILITY_TYPE, null);
    }

    public void deleteAllRecordsFromFacilityType() {
        delete(TABLE_FACILITY_TYPE, null, null);
    }

    // ---------------- Facilities ----------------

    public void addFacilityName(String id, String facilitycode, String HMISfacilitycode, String distcode, String blockcode,
                                String facilityname, String facilitytype, String facilitylevel, String boostfacility,
                                String FRURRTC, String DPNONDP, String isdelete) {
        insert(TABLE_FACILITY, new FacilityNameModel(id, facilitycode, HMISfacilitycode, distcode, blockcode, facilityname,
                facilitytype, facilitylevel, boostfacility, FRURRTC, DPNONDP, isdelete));
    }

    /** Cached facilities of the given type. */
    public ArrayList<FacilityNameModel> fetchFacility(String facilitytype) {
        ArrayList<FacilityNameModel> list = fetch(FacilityNameModel.class, TABLE_FACILITY, "facilitytype=?", facilitytype);
        // A side effect: each call overwrites the shared flag, so asking for a type with no cached
        // rows sets it to false even if an earlier call set it true.
        f_type_boolean = list.size() > 0;
        return list;
    }

    public void deleteAllRecordsFromFacility() {
        delete(TABLE_FACILITY, null, null);
    }

    // ---------------- Months ----------------

    public void addMonth(String month, String year, String is_submit, String facilitycode) {
        insert(TABLE_MONTH, new MonthYearModel(month, year, is_submit, facilitycode));
    }

    /** Cached months of the given facility. */
    public ArrayList<MonthYearModel> fetchMonth(String facilitycode) {
        // The match is exact text comparison, so the code must be the same string that was passed
        // to addMonth.
        return fetch(MonthYearModel.class, TABLE_MONTH, "facilitycode=?", facilitycode);
    }

    public void deleteAllRecordsMonth() {
        delete(TABLE_MONTH, null, null);
    }

    // ---------------- Topics and sub-topics ----------------

    public void addTopic(String id, String topicname, String isdelete) {
        insert(TABLE_TOPIC, new GetTopicsModel(id, topicname, isdelete));
    }

    public ArrayList<GetTopicsModel> fetchTopic() {
        return fetch(GetTopicsModel.class, TABLE_TOPIC, null);
    }

    public void deleteAllRecordsTopic() {
        delete(TABLE_TOPIC, null, null);
    }

    /** type_of_skill is not passed in, so it stays null in the stored row. */
    public void addSubTopic(String id, String topicid, String subtopicname, String maxscore, String isdelete) {
        insert(TABLE_SUB_TOPIC, new GetSubTopicModel(id, topicid, subtopicname, maxscore, isdelete, null));
    }

    /** Cached sub-topics of the given topic id. */
    public ArrayList<GetSubTopicModel> fetchSubTopic(String topicid) {
        // Matches on the stored topicid text; sub-topics are kept for all topics and filtered
        // here, not on insert.
        return fetch(GetSubTopicModel.class, TABLE_SUB_TOPIC, "topicid=?", topicid);
    }

    public void deleteAllRecordsSubTopic() {
        delete(TABLE_SUB_TOPIC, null, null);
    }

    // ---------------- Staff ----------------

    public void addStaffName(String id, String staffid, String ehrmscode, String staffname, String gaurdiantype,
                             String gaurdianname, String DOB, String gender, String designation, String subdesignation,
                             String currentPostingOffice, String establishmentOffice, String contactno, String stafftype,
                             String manavSampadaDistrict, String distcode, String status, String isdelete,
                             String facilitycode, String facilityname, String facilitytype) {
        insert(TABLE_STAFF, new AddStaffMemberModel(id, staffid, ehrmscode, staffname, gaurdiantype, gaurdianname, DOB,
                gender, designation, subdesignation, currentPostingOffice, establishmentOffice, contactno, stafftype,
                manavSampadaDistrict, distcode, status, isdelete, facilitycode, facilityname, facilitytype));
    }

    public ArrayList<AddStaffMemberModel> fetchStaff() {
        return fetch(AddStaffMemberModel.class, TABLE_STAFF, null);
    }

    public void deleteAllRecordsStaff() {
        delete(TABLE_STAFF, null, null);
    }

    // ---------------- Mentoring updates (offline queue) ----------------

    public void addMentoringUpdates(String usertype, String unique_id, String distcode, String blockcode, String nmcode,
                                    String facilitycode, String facilityname, String facilitytype, String facilitylevel,
                                    String leveltype, String sessionDate, String placeVenue, String trainingType,
                                    String topic, String subTopic, String methodology, String timeDuration,
                                    String selectedStaff, String mentoringdose) {
        insert(TABLE_MENTORING_UPDATES, new MentoringUpdatesModel(usertype, unique_id, distcode, blockcode, nmcode,
                facilitycode, facilityname, facilitytype, facilitylevel, leveltype, sessionDate, placeVenue,
                trainingType, topic, subTopic, methodology, timeDuration, selectedStaff, mentoringdose));
    }

    public ArrayList<MentoringUpdatesModel> fetchMentoringUpdates() {
        return fetch(MentoringUpdatesModel.class, TABLE_MENTORING_UPDATES, null);
    }

    public void deleteRecordFromMentoringUpdates(String mu_unique_id) {
        // The unique_id column has no UNIQUE constraint, so this removes every queued row with
        // that id, duplicates included.
        delete(TABLE_MENTORING_UPDATES, "unique_id", mu_unique_id);
    }

    public void deleteAllRecordFromMentoringUpdates() {
        delete(TABLE_MENTORING_UPDATES, null, null);
    }

    // ---------------- VHND checklists (offline queue) ----------------

    public void addVHNDChecklist(String vhnd_unique_id, String distname, String distcode, String blockname, String blockcode,
                                 String facilitytype, String facilityname, String facilitycode, String select_date,
                                 String vhnd_day, String nm_name, String nmcode, String start_time, String end_time,
                                 String vhnd_session_place,
                                 String a1, String a2, String a3, String a4, String a5, String a6, String a7, String a8,
                                 String a9, String a10, String a11, String a12, String a13, String a14, String a15,
                                 String a16, String a17, String a18, String a19, String a20, String a21, String a22,
                                 String a23, String a24, String a25, String a26, String a27, String a28, String a29,
                                 String a30) {
        insert(TABLE_VHND_CHECKLIST, new VHNDChecklistModel(vhnd_unique_id, distname, distcode, blockname, blockcode,
                facilitytype, facilityname, facilitycode, select_date, vhnd_day, nm_name, nmcode, start_time, end_time,
                vhnd_session_place, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, a13, a14, a15,
                a16, a17, a18, a19, a20, a21, a22, a23, a24, a25, a26, a27, a28, a29, a30));
    }

    public ArrayList<VHNDChecklistModel> fetchVhndChecklistModel() {
        return fetch(VHNDChecklistModel.class, TABLE_VHND_CHECKLIST, null);
    }

    public void deleteRecordFromVHNDChecklist(String vhnd_unique_id) {
        // Removes every row with this id; the checklist table keeps duplicates because its id
        // column is not unique.
        delete(TABLE_VHND_CHECKLIST, "vhnd_unique_id", vhnd_unique_id);
    }

    public void deleteAllRecordFromVHNDChecklist() {
        delete(TABLE_VHND_CHECKLIST, null, null);
    }

    // ---------------- MFR drafts ----------------

    /** Inserts the draft, or replaces the stored one with the same mfr_dfaft_unique_id. */
    public void addMFRDraft(MFRDroftModel mfrDroftModel) {
        insert(TABLE_MFR_DRAFT, mfrDroftModel);
    }

    public ArrayList<MFRDroftModel> fetchMDRDraft() {
        return fetch(MFRDroftModel.class, TABLE_MFR_DRAFT, null);
    }

    public void deleteRecordFromMFR(String mfr_dfaft_unique_id) {
        // Uses the same column that makes addMFRDraft replace, so at most one row matches.
        delete(TABLE_MFR_DRAFT, KEY_DRAFT_ID, mfr_dfaft_unique_id);
    }

    public void deleteAllRecordsFromMFR() {
        delete(TABLE_MFR_DRAFT, null, null);
    }

    // ---------------- NE MFR drafts ----------------

    /** Inserts the draft, or replaces the stored one with the same mfr_dfaft_unique_id. */
    public void addNEDraft(NEDraftModel neDraftModel) {
        insert(TABLE_NE_MFR_DRAFT, neDraftModel);
    }

    public ArrayList<NEDraftModel> fetchNEDraftModels() {
        return fetch(NEDraftModel.class, TABLE_NE_MFR_DRAFT, null);
    }

    public void deleteRecordFromNEMFR(String mfr_dfaft_unique_id) {
        delete(TABLE_NE_MFR_DRAFT, KEY_DRAFT_ID, mfr_dfaft_unique_id);
    }

    public void deleteAllRecordsFromNEMFR() {
        delete(TABLE_NE_MFR_DRAFT, null, null);
    }

    // ---------------- MFR stages One / Two / Three (offline queue) ----------------

    public void addOneMFR(OneMFRModel oneMFRModel) {
        insert(TABLE_MFR_ONE, oneMFRModel);
    }

    public void addTwoMFR(TwoMFRModel twoMFRModel) {
        insert(TABLE_MFR_TWO, twoMFRModel);
    }

    public void addThreeMFR(ThreeMFRModel threeMFRModel) {
        insert(TABLE_MFR_THREE, threeMFRModel);
    }

    public ArrayList<OneMFRModel> fetchOne() {
        return fetch(OneMFRModel.class, TABLE_MFR_ONE, null);
    }

    public ArrayList<TwoMFRModel> fetchTwo() {
        return fetch(TwoMFRModel.class, TABLE_MFR_TWO, null);
    }

    public ArrayList<ThreeMFRModel> fetchThree() {
        return fetch(ThreeMFRModel.class, TABLE_MFR_THREE, null);
    }

    public void deleteRecordFromMFROne(String one_mfr_unique_id) {
        // The column name must equal a public String field of OneMFRModel, since only those exist
        // as columns in mfr_one; the same holds for the two_ and three_ variants below.
        delete(TABLE_MFR_ONE, "one_unique_id", one_mfr_unique_id);
    }

    public void deleteRecordFromMFRTwo(String two_mfr_unique_id) {
        delete(TABLE_MFR_TWO, "two_unique_id", two_mfr_unique_id);
    }

    public void deleteRecordFromMFRThree(String three_mfr_unique_id) {
        delete(TABLE_MFR_THREE, "three_unique_id", three_mfr_unique_id);
    }

    public void deleteAllRecordFromMFROne() {
        delete(TABLE_MFR_ONE, null, null);
    }

    public void deleteAllRecordFromMFRTwo() {
        delete(TABLE_MFR_TWO, null, null);
    }

    public void deleteAllRecordFromMFRThree() {
        delete(TABLE_MFR_THREE, null, null);
    }

    // ---------------- model <-> row ----------------

    /** The model's public instance String fields; each one is a TEXT column of the same name. */
    private static ArrayList<Field> fields(Class<?> type) {
        ArrayList<Field> fields = new ArrayList<>();
        // getFields includes inherited public fields and gives them in no guaranteed order; that
        // is harmless because every read and write finds columns by name.
        for (Field field : type.getFields()) {
            // Static fields are skipped so constants never become columns; fields of other types
            // are neither stored nor read back and keep whatever the null-argument constructor
            // leaves in them.
            if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
                fields.add(field);
            }
        }
        return fields;
    }

    /** Inserts one row from the model's fields; on a draft table a row with the same draft id is replaced. */
    private void insert(String table, Object model) {
        ContentValues values = new ContentValues();
        try {
            // Fields are taken from the runtime class, so the table must have a column for each
            // public String field of that exact class. A null field value is stored as SQL NULL.
            for (Field field : fields(model.getClass())) {
                values.put(field.getName(), (String) field.get(model));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // CONFLICT_REPLACE only matters on the two draft tables, whose draft-id column is UNIQUE;
        // elsewhere this is a plain insert.
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Rows matching the selection, oldest first. Each model is made with its only public
     * constructor (all arguments null) and then every field is set from the column of its name.
     */
    private <T> ArrayList<T> fetch(Class<T> type, String table, String selection, String... selectionArgs) {
        ArrayList<T> list = new ArrayList<>();
        ArrayList<Field> fields = fields(type);
        // Every argument is passed as null, which suits only reference-type parameters; a
        // constructor taking a primitive would make newInstance throw.
        Constructor<?> constructor = type.getConstructors()[0];
        // Null columns select all of them; the selection's ? is bound to selectionArgs, and with a
        // null selection and no args every row is read, ascending by _id.
        Cursor cursor = getReadableDatabase().query(table, null, selection, selectionArgs, null, null, KEY_ROW_ID);
        try {
            while (cursor.moveToNext()) {
                // The array length equals the constructor's parameter count, so a four-parameter
                // constructor is called with four nulls; the fields are then overwritten from the
                // row.
                T model = type.cast(constructor.newInstance(new Object[constructor.getParameterTypes().length]));
                for (Field field : fields) {
                    // getColumnIndexOrThrow fails if the model has a field the table lacks, for
                    // example a field added to a model without raising DATABASE_VERSION, since
                    // onCreate only runs once.
                    field.set(model, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked, so callers never receive a partly filled
            // list.
            throw new RuntimeException(e);
        } finally {
            // The cursor is closed in finally, on success and when reflection throws.
            cursor.close();
        }
        return list;
    }

    /** Deletes the rows whose column equals value, or every row when column is null. */
    private void delete(String table, String column, String value) {
        // A null column deletes every row of the table; each deleteAll method relies on this.
        if (column == null) {
            getWritableDatabase().delete(table, null, null);
        } else {
            // Only the value is bound as an argument; the column name is joined into the SQL, so
            // callers pass fixed column names only.
            getWritableDatabase().delete(table, column + "=?", new String[]{value});
        }
    }
}
