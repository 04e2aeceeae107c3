/*
 * Declares an empty marker interface that requires no methods.
 */
package hec.db;

/**
 * Unlike the other DAO interfaces here, it does not extend DataAccessObject.
 */
public interface StatelessDao
{
}
