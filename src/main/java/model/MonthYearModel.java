/*
 * One month-year entry for a facility with its is_submit flag; month and year stay strings.
 */
package model;

public class MonthYearModel {
    public String month,year,is_submit,facilitycode;

    public MonthYearModel(String month, String year, String is_submit, String facilitycode) {
        this.month = month;
        this.year = year;
        this.is_submit = is_submit;
        this.facilitycode = facilitycode;
    }
}
