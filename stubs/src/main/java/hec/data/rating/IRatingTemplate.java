/* Stand-in for the shared library's IRatingTemplate, a rating template: the database data access interfaces of 007_db name it only as a type. */
package hec.data.rating;

public interface IRatingTemplate {
}
