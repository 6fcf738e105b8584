/*
 * One report row: mfrid, month, year and submitTime, all stored as plain strings with no parsing.
 */
package model;

public class MFRReportModel {
    public String mfrid,month,year,submitTime;

    public MFRReportModel(String mfrid, String month, String year, String submitTime) {
        this.mfrid = mfrid;
        this.month = month;
        this.year = year;
        this.submitTime = submitTime;
    }
}
