package unnamed;

/**
 * Commands for a text input session and its soft keyboard.
 */
public enum cb9 {
   StartInput,
   StopInput,
   ShowKeyboard,
   HideKeyboard;
}
