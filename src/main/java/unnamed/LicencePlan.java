package unnamed;

/** The plan a sideload licence grants, with the label its payload and reports use. */
public enum LicencePlan {
    YEARLY("yearly"),
    LIFETIME("lifetime");

    public final String label;

    LicencePlan(String label) {
        this.label = label;
    }
}
