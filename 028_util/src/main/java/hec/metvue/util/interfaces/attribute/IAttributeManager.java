package hec.metvue.util.interfaces.attribute;

import java.util.Map;

/**
 * The named attribute schemas: for each schema, the display settings of each attribute, by
 * attribute name.
 */
public interface IAttributeManager
{
  /** Names of the schemas, sorted if asked. */
  String[] getSchemaNames(boolean sort);

  /** The schema with this name, or null. */
  Map<String, IAttributeDefinition> getSchema(String schemaName);

  /** A deep copy of the named schema. */
  Map<String, IAttributeDefinition> clone(String schemaName) throws Exception;

  String getPreferredSchemaName();

  Map<String, IAttributeDefinition> getPreferredSchema();
}
