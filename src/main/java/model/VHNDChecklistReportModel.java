/*
 * Holds eight string values, each copied by the constructor into the public field of the same
 * name, unchanged and unchecked.
 */
package model;

public class VHNDChecklistReportModel {
    public String cdate;
    public String vhndcode;
    public String facilityname;
    public String facilitycode;
    public String select_date;
    public String start_time;
    public String end_time;
    public String vhnd_session_place;

    /**
     * Because all eight parameters share one type, argument order alone decides which field gets
     * which value.
     */
    public VHNDChecklistReportModel(String cdate,String vhndcode, String facilityname, String facilitycode, String select_date,
                                    String start_time, String end_time, String vhnd_session_place) {
        this.cdate = cdate;
        this.vhndcode = vhndcode;
        this.facilityname = facilityname;
        this.facilitycode = facilitycode;
        this.select_date = select_date;
        this.start_time = start_time;
        this.end_time = end_time;
        this.vhnd_session_place = vhnd_session_place;
    }
}
