/* Stand-in for the shared library's ReverseRatingInput, the input values of a reverse rating: the database data access interfaces of 007_db name it only as a type. */
package hec.data.rating;

public class ReverseRatingInput {
}
