/*
 * Serializable holder for one staff record. It holds id codes, staffname, gaurdiantype and
 * gaurdianname, DOB, gender, designation and subdesignation, posting and establishment offices,
 * contactno, district and facility fields, and the status and isdelete flags. All fields are
 * public strings filled by the constructor.
 */
package model;

import java.io.Serializable;

public class AddStaffMemberModel implements Serializable {
     public String id,staffid,ehrmscode,staffname,gaurdiantype,gaurdianname,DOB,gender,designation,subdesignation,CurrentPostingOffice,EstablishmentOffice,
              contactno,stafftype,ManavSampadaDistrict,distcode,status,isdelete,facilitycode,facilityname,facilitytype;

    public String getStaffid() {
        return staffid;
    }

    public String getStaffname() {
        return staffname;
    }



    /**
     * The only setter; every other field can change only by direct assignment, since all are
     * public.
     */
    public void setStaffname(String staffname) {
        this.staffname = staffname;
    }

    /**
     * Parameters map onto fields in order. currentPostingOffice, establishmentOffice and
     * manavSampadaDistrict go to the capitalised fields without this, because their names differ
     * in case.
     */
    public AddStaffMemberModel(String id, String staffid, String ehrmscode, String staffname, String gaurdiantype, String gaurdianname, String DOB, String gender, String designation, String subdesignation, String currentPostingOffice, String establishmentOffice, String contactno, String stafftype, String manavSampadaDistrict, String distcode, String status, String isdelete, String facilitycode, String facilityname, String facilitytype) {
        this.id = id;
        this.staffid = staffid;
        this.ehrmscode = ehrmscode;
        this.staffname = staffname;
        this.gaurdiantype = gaurdiantype;
        this.gaurdianname = gaurdianname;
        this.DOB = DOB;
        this.gender = gender;
        this.designation = designation;
        this.subdesignation = subdesignation;
        CurrentPostingOffice = currentPostingOffice;
        EstablishmentOffice = establishmentOffice;
        this.contactno = contactno;
        this.stafftype = stafftype;
        ManavSampadaDistrict = manavSampadaDistrict;
        this.distcode = distcode;
        this.status = status;
        this.isdelete = isdelete;
        this.facilitycode = facilitycode;
        this.facilityname = facilityname;
        this.facilitytype = facilitytype;
    }
}
