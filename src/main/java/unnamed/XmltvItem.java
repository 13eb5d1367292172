package unnamed;

/** One item XmltvParser reads from a guide file: an XmltvChannel or an XmltvProgramme. */
public interface XmltvItem {
}
