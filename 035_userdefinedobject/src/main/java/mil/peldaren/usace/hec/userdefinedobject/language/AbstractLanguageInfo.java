/*
 * Gives each LanguageInfo subclass a shared toString built from the four getters, so subclasses
 * only supply the values.
 */
package mil.peldaren.usace.hec.userdefinedobject.language;

public abstract class AbstractLanguageInfo implements LanguageInfo {

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("{ Language Name: ").append(getLanguageName()).append(", ");
    sb.append("Major Version: ").append(getMajorVersion()).append(", ");
    sb.append("Minor Version: ").append(getMinorVersion()).append(", ");
    // For a language named py at 3.9 reading files this gives { Language Name: py, Major Version:
    // 3, Minor Version: 9, Source Type: FILE}.
    sb.append("Source Type: ").append(getSourceType()).append("}");
    return sb.toString();
  }

}
