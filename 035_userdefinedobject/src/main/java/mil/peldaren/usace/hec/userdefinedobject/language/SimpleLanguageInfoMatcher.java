/*
 * Predicate that accepts a LanguageInfo only when its name, major version, minor version and
 * source type all equal those of a sample. It is the matcher passed to the user object factories
 * to pick a builder by its supported language.
 */
package mil.peldaren.usace.hec.userdefinedobject.language;

import java.util.function.Predicate;

import mil.peldaren.usace.hec.userdefinedobject.language.LanguageInfo.SourceType;

public class SimpleLanguageInfoMatcher implements Predicate<LanguageInfo> {
  private final LanguageInfo _sampleLanguageInfo;

  /**
   * The given sample is kept as is and read on every test call.
   */
  public SimpleLanguageInfoMatcher(LanguageInfo sampleLanguageInfo) {
    _sampleLanguageInfo = sampleLanguageInfo;
  }

  /**
   * Wraps the four values in an anonymous LanguageInfo so both constructors share one test path.
   */
  public SimpleLanguageInfoMatcher(String language, int major, int minor, SourceType sourceType) {
    _sampleLanguageInfo = new LanguageInfo() {
      @Override
      public String getLanguageName() {
        return language;
      }

      @Override
      public int getMajorVersion() {
        return major;
      }

      @Override
      public int getMinorVersion() {
        return minor;
      }

      @Override
      public SourceType getSourceType() {
        return sourceType;
      }
    };
  }

  @Override
  public boolean test(LanguageInfo languageInfo) {
    // Versions must match exactly, so a sample of 3.9 rejects 3.10 and 3.8. getLanguageName of the
    // tested info must not be null, since equals is called on it.
    return languageInfo.getLanguageName().equals(_sampleLanguageInfo.getLanguageName()) &&
        languageInfo.getMajorVersion() == _sampleLanguageInfo.getMajorVersion() &&
        languageInfo.getMinorVersion() == _sampleLanguageInfo.getMinorVersion() &&
        languageInfo.getSourceType() == _sampleLanguageInfo.getSourceType();
  }
}
