/*
 * Holds a staff entry with old_distname beside the current distname, plus cdate, staffid,
 * ehrmscode, staffname and facilitycode. All are strings set by the constructor.
 */
package model;

public class IncomingModel {
    public String old_distname,cdate,staffid,ehrmscode,staffname,distname,facilitycode;

    public IncomingModel(String old_distname, String cdate, String staffid, String ehrmscode, String staffname, String distname, String facilitycode) {
        this.old_distname = old_distname;
        this.cdate = cdate;
        this.staffid = staffid;
        this.ehrmscode = ehrmscode;
        this.staffname = staffname;
        this.distname = distname;
        this.facilitycode = facilitycode;
    }
}
