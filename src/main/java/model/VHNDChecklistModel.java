/*
 * Holds one VHND checklist as forty-five public String fields: fifteen header values (ids,
 * district, block, facility, date, day, NM, start and end time, session place), then thirty
 * answers a1 to a30. Values go in only through the one constructor, and callers read the fields
 * directly.
 */
package model;

/**
 * One VHND checklist kept on the device until it is synced. The fields are assigned in exactly the
 * constructor's argument order, which is the order of DatabaseHandler.addVHNDChecklist.
 */
public class VHNDChecklistModel {
    /**
     * Every field is a String, so codes, dates and times are kept as text, and a null argument
     * stays null.
     */
    public String vhnd_unique_id,distname,distcode,blockname,blockcode,facilitytype,facilityname,facilitycode,select_date,vhnd_day,nm_name,nmcode,start_time,end_time,vhnd_session_place,
            a1,a2,a3,a4,a5,a6,a7,a8,a9,a10,a11,a12,a13,a14,a15,
            a16,a17,a18,a19,a20,a21,a22,a23,a24,a25,a26,a27,a28,a29,a30;

    /**
     * All forty-five parameters share one type, so swapping two of them still compiles and stores
     * each value in the other's field; for example, passing distcode before distname puts the code
     * in distname.
     */
    public VHNDChecklistModel(String vhnd_unique_id, String distname, String distcode, String blockname, String blockcode, String facilitytype, String facilityname, String facilitycode, String select_date, String vhnd_day, String nm_name, String nmcode, String start_time, String end_time, String vhnd_session_place,
                              String a1, String a2, String a3, String a4, String a5, String a6, String a7, String a8, String a9, String a10, String a11, String a12, String a13, String a14, String a15,
                              String a16, String a17, String a18, String a19, String a20, String a21, String a22, String a23, String a24, String a25, String a26, String a27, String a28, String a29, String a30) {
        // Each argument is stored as given, with no check, trim or default.
        this.vhnd_unique_id = vhnd_unique_id;
        this.distname = distname;
        this.distcode = distcode;
        this.blockname = blockname;
        this.blockcode = blockcode;
        this.facilitytype = facilitytype;
        this.facilityname = facilityname;
        this.facilitycode = facilitycode;
        this.select_date = select_date;
        this.vhnd_day = vhnd_day;
        this.nm_name = nm_name;
        this.nmcode = nmcode;
        this.start_time = start_time;
        this.end_time = end_time;
        this.vhnd_session_place = vhnd_session_place;
        // The sixteenth argument lands in a1 and the forty-fifth in a30, so the answers keep their
        // checklist order.
        this.a1 = a1;
        this.a2 = a2;
        this.a3 = a3;
        this.a4 = a4;
        this.a5 = a5;
        this.a6 = a6;
        this.a7 = a7;
        this.a8 = a8;
        this.a9 = a9;
        this.a10 = a10;
        this.a11 = a11;
        this.a12 = a12;
        this.a13 = a13;
        this.a14 = a14;
        this.a15 = a15;
        this.a16 = a16;
        this.a17 = a17;
        this.a18 = a18;
        this.a19 = a19;
        this.a20 = a20;
        this.a21 = a21;
        this.a22 = a22;
        this.a23 = a23;
        this.a24 = a24;
        this.a25 = a25;
        this.a26 = a26;
        this.a27 = a27;
        this.a28 = a28;
        this.a29 = a29;
        this.a30 = a30;
    }
}
