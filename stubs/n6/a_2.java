// Stand-in for the Google Play services / Firebase type the SDK piece calls by this name.
package n6;

/** Continues a task: g turns the finished task into the next result. */
public interface a_2 {
    Object g(i_2 task) throws Exception;
}
