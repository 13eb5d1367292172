/*
 * Declares five constants, WELCOME through TRIAL_START, whose ordinals run 0 to 4 in this order.
 */
package unnamed;

public enum OnboardingStep {
  WELCOME,
  IMPORTING,
  HOME,
  UNLOCK,
  TRIAL_START;
}
