/*
 * Holds a map position that cannot change once built, plus an id and a project that are set later
 * through setters, so a marker may carry neither.
 */
package ru.talneren.superdom.data.http.items;

/**
 * A map marker position with an optional id and the project it stands for.
 */
public class MapMarkerItem {

    private final double lat;
    private final double lon;
    /**
     * id and projectData stay null until setId and setProjectData run; the getters return whatever
     * was last stored.
     */
    private String id;
    private ProjectItem projectData;

    public MapMarkerItem(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ProjectItem getProjectData() {
        return projectData;
    }

    public void setProjectData(ProjectItem projectData) {
        this.projectData = projectData;
    }
}
