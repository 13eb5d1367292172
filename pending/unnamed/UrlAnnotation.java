/*
 * Text annotation carrying one URL string. Two annotations are equal exactly when their URLs are
 * equal, and hashCode and toString both follow the URL.
 */
package unnamed;

public final class UrlAnnotation implements TextAnnotation {
  public final String url;

  public UrlAnnotation(String url) {
    this.url = url;
  }

  public final String getUrl() {
    return this.url;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof UrlAnnotation) {
        if (this.url.equals(((UrlAnnotation) obj).url)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return this.url.hashCode();
  }

  @Override
  public final String toString() {
    // Renders as UrlAnnotation(url=...) with the raw URL.
    return StringHelpers.concatThreeStrings("UrlAnnotation(url=", this.url, ")");
  }
}
