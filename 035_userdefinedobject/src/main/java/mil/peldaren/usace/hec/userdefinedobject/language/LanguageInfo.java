/*
 * Describes a scripting language by name, major and minor version, and whether its source comes
 * from a file path or a string. SourceType links each kind of source to the Java class of the user
 * data that holds it.
 */
package mil.peldaren.usace.hec.userdefinedobject.language;

import java.nio.file.Path;
import java.util.Optional;

public interface LanguageInfo {
  String getLanguageName();

  int getMajorVersion();

  int getMinorVersion();

  SourceType getSourceType();

  /**
   * Empty unless an implementation overrides it.
   */
  default Optional<ExtendedLanguageInfo> getExtendedLanguageInfo() {
    return Optional.empty();
  }

  enum SourceType {
    FILE(Path.class),
    STRING(String.class);

    private final Class<?> _userDataClass;

    SourceType(Class<?> userDataClass) {
      _userDataClass = userDataClass;
    }

    public Class<?> getUserDataClass() {
      return _userDataClass;
    }

    /**
     * Matches by exact Class equality, so fromUserDataClass(Path.class) gives FILE, but a concrete
     * Path implementation class or any unlisted class gives null.
     */
    public static SourceType fromUserDataClass(Class<?> userDataClass) {
      for (SourceType sourceType : SourceType.values()) {
        if (sourceType.getUserDataClass().equals(userDataClass)) {
          return sourceType;
        }
      }
      return null;
    }
  }
}
