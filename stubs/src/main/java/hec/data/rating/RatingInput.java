/* Stand-in for the shared library's RatingInput, the input values of a rating: the database data access interfaces of 007_db name it only as a type. */
package hec.data.rating;

public class RatingInput {
}
