/*
 * Carries six public Strings set by position through the constructor; new_distname and distname
 * are distinct fields filled from separate parameters.
 */
package model;

public class OutgoingModel {
    public String new_distname,cdate,staffid,ehrmscode,staffname,distname;

    public OutgoingModel(String new_distname, String cdate, String staffid, String ehrmscode, String staffname, String distname) {
        this.new_distname = new_distname;
        this.cdate = cdate;
        this.staffid = staffid;
        this.ehrmscode = ehrmscode;
        this.staffname = staffname;
        this.distname = distname;
    }
}
