/*
 * Pairs a name with an id, both plain public strings.
 */
package model;

public class AssessmentModel {
    public String name,id;

    public AssessmentModel(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
