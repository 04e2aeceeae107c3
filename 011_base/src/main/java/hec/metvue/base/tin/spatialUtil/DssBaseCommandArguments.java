package hec.metvue.base.tin.spatialUtil;

/**
 * Class that captures the basic arguments that are common to most of the
 * command line utilities that deal with reading DSS data sources and generating
 * tin files.
 */
public abstract class DssBaseCommandArguments extends BaseCommandArguments {

  /**
   * Left with package access, so only classes in this package can set it directly.
   */
  String _inPath;
}
