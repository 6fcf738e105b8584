/*
 * Holds one past assessment's date, score and outofscore as text, so no ratio or range check
 * happens here.
 */
package model;

public class PreviousScoreModel {
    public String dateOfAssessment, score,outofscore;

    public PreviousScoreModel(String dateOfAssessment, String score, String outofscore) {
        this.dateOfAssessment = dateOfAssessment;
        this.score = score;
        this.outofscore = outofscore;
    }
}
