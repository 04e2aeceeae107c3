/* Stand-in for the shared library's RatingSpec, a rating specification of the database's rating data: the database data access interfaces of 007_db name it only as a type. */
package hec.data.cwmsRating;

public class RatingSpec {
}
