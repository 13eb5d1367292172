/*
 * Builds an autofill hint value for each of a fixed set of hint names through HintFactory.create,
 * once, when the class is loaded. Three of these values are kept as constants for other code to
 * read: password, email address and phone number. The results of every other create call are not
 * stored here. INSTANCE is set before the static block runs, because it is declared above it.
 */
package unnamed;

public final class AutofillHints {
    public static final AutofillHints INSTANCE = new AutofillHints();

    static {
        HintFactory.create("username");
        // A static block may assign a blank final field that is declared further down, as long as
        // it does not read it first. Each of the three fields must be assigned exactly once here,
        // or the class does not compile.
        ItemSelection passwordHint = HintFactory.create("password");
        PASSWORD = passwordHint;
        ItemSelection emailAddressHint = HintFactory.create("emailAddress");
        EMAIL_ADDRESS = emailAddressHint;
        HintFactory.create("newUsername");
        HintFactory.create("newPassword");
        HintFactory.create("postalAddress");
        HintFactory.create("postalCode");
        HintFactory.create("creditCardNumber");
        HintFactory.create("creditCardSecurityCode");
        HintFactory.create("creditCardExpirationDate");
        HintFactory.create("creditCardExpirationMonth");
        HintFactory.create("creditCardExpirationYear");
        HintFactory.create("creditCardExpirationDay");
        HintFactory.create("addressCountry");
        HintFactory.create("addressRegion");
        HintFactory.create("addressLocality");
        HintFactory.create("streetAddress");
        HintFactory.create("extendedAddress");
        HintFactory.create("extendedPostalCode");
        HintFactory.create("personName");
        HintFactory.create("personGivenName");
        HintFactory.create("personFamilyName");
        HintFactory.create("personMiddleName");
        HintFactory.create("personMiddleInitial");
        HintFactory.create("personNamePrefix");
        HintFactory.create("personNameSuffix");
        ItemSelection phoneNumberHint = HintFactory.create("phoneNumber");
        PHONE_NUMBER = phoneNumberHint;
        HintFactory.create("phoneNumberDevice");
        HintFactory.create("phoneCountryCode");
        HintFactory.create("phoneNational");
        HintFactory.create("gender");
        HintFactory.create("birthDateFull");
        HintFactory.create("birthDateDay");
        HintFactory.create("birthDateMonth");
        HintFactory.create("birthDateYear");
        HintFactory.create("smsOTPCode");
    }
    /**
     * Any code that reads these by class name while the static block is still running, such as a
     * call back from HintFactory.create, sees null.
     */
    public static final ItemSelection PASSWORD;
    public static final ItemSelection EMAIL_ADDRESS;
    public static final ItemSelection PHONE_NUMBER;
}
