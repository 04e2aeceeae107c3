/*
 * Empty marker type that LanguageInfo.getExtendedLanguageInfo can return when present.
 */
package mil.peldaren.usace.hec.userdefinedobject.language;

public interface ExtendedLanguageInfo {
}
