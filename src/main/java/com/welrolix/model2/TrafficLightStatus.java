/*
 * A plain holder for six string fields, either built empty and filled through setters or built at
 * once by the six-argument constructor. Its equality depends on promptId alone.
 */
package com.welrolix.model2;

public class TrafficLightStatus {
    private String promptId;
    private String title;
    private String redLight;
    private String yellowLight;
    private String greenLight;
    private String date;
    public TrafficLightStatus() {
    }

    /**
     * The arguments are promptId, title, red, yellow, green and date, in that order;
     * TrafficLightRepository passes response and cache fields in this order.
     */
    public TrafficLightStatus(String promptId, String title, String redLight, String yellowLight, String greenLight, String date) {
        this.promptId = promptId;
        this.title = title;
        this.redLight = redLight;
        this.yellowLight = yellowLight;
        this.greenLight = greenLight;
        this.date = date;
    }

    public String getPromptId() {
        return promptId;
    }

    public void setPromptId(String promptId) {
        this.promptId = promptId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRedLight() {
        return redLight;
    }

    public void setRedLight(String redLight) {
        this.redLight = redLight;
    }

    public String getYellowLight() {
        return yellowLight;
    }

    public void setYellowLight(String yellowLight) {
        this.yellowLight = yellowLight;
    }

    public String getGreenLight() {
        return greenLight;
    }

    public void setGreenLight(String greenLight) {
        this.greenLight = greenLight;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        final TrafficLightStatus trafficLightStatus = (TrafficLightStatus) obj;

        // Only promptId decides equality: objects with equal promptId are equal whatever their
        // other fields hold, and two objects whose promptId is null are equal as well.
        if (promptId != null ? !promptId.equals(trafficLightStatus.promptId) : trafficLightStatus.promptId != null)
            return false;
        return true;
    }
}
