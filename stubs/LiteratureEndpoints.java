// Stand-in for the literature API: books, chapters, questions, content versions, entitlement, download.
public class LiteratureEndpoints {
    static void register() {
    }
}
