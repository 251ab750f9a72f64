// Stand-in for the literature API: books, chapters, questions, content versions, entitlement, download.
// Content comes from stubs/data/literature.json. Entitlement is billing: only a paid JAMB / UTME lesson order (PaymentEndpoints.paidExam).
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class LiteratureEndpoints {
    private static final String BASE = "/api/literature/";

    static void register() {
        Backend.on(BASE + "get_books.php", r -> {
            JsonArray books = new JsonArray();
            for (JsonElement book : books())
                if (r.get("exam_type").isEmpty() || r.get("exam_type").equalsIgnoreCase(book.getAsJsonObject().get("exam_type").getAsString()))
                    books.add(bookOnly(book.getAsJsonObject()));
            return Backend.map("success", true, "message", "", "books", books);
        });
        Backend.on(BASE + "get_book.php", r -> {
            JsonObject book = book(r.get("book_id"));
            return book == null ? notFound("Book") : Backend.map("success", true, "message", "", "book", bookOnly(book));
        });
        Backend.on(BASE + "get_chapters.php", r -> {
            JsonObject book = book(r.get("book_id"));
            return book == null ? notFound("Book") : Backend.map("success", true, "message", "", "book", bookOnly(book), "chapters", chapters(book));
        });
        Backend.on(BASE + "get_chapter.php", r -> {
            for (JsonElement book : books())
                for (JsonElement chapter : chapters(book.getAsJsonObject()))
                    if (chapter.getAsJsonObject().get("id").getAsString().equals(r.get("chapter_id")))
                        return Backend.map("success", true, "message", "", "book", bookOnly(book.getAsJsonObject()), "chapter", chapter,
                                "question_count", chapter.getAsJsonObject().get("question_count"), "test_available", chapter.getAsJsonObject().get("test_available"));
            return notFound("Chapter");
        });
        Backend.on(BASE + "get_content_version.php", r -> {
            JsonObject book = book(r.get("book_id"));
            if (book == null) return notFound("Book");
            int local = r.get("version_code").isEmpty() ? 0 : Integer.parseInt(r.get("version_code"));
            return Backend.map("success", true, "message", "", "update_available", version(book).get("version_code").getAsInt() > local);
        });
        Backend.on(BASE + "check_entitlement.php", r -> r.get("phone").isBlank()
                ? Backend.map("success", false, "message", "Phone number is required.")
                : Backend.map("success", true, "message", "", "entitled", PaymentEndpoints.paidExam(r.get("phone"), "JAMB / UTME")));
        Backend.on(BASE + "download_content.php", r -> {
            if (r.get("phone").isBlank()) return Backend.map("success", false, "message", "Phone number is required.");
            JsonObject book = book(r.get("book_id"));
            if (book == null) return notFound("Book");
            boolean entitled = PaymentEndpoints.paidExam(r.get("phone"), "JAMB / UTME");
            return Backend.map("success", true, "message", "", "entitled", entitled,
                    "access", Backend.map("can_read", true, "can_take_tests", entitled),
                    "book", bookOnly(book), "content_version", version(book), "chapters", chapters(book));
        });
    }

    private static JsonArray books() { return Backend.data("literature.json").getAsJsonObject().getAsJsonArray("books"); }

    private static JsonObject book(String id) {
        for (JsonElement book : books()) if (book.getAsJsonObject().get("id").getAsString().equals(id)) return book.getAsJsonObject();
        return null;
    }

    private static JsonObject bookOnly(JsonObject book) {
        JsonObject copy = book.deepCopy();
        copy.remove("version");
        copy.remove("chapters");
        return copy;
    }

    private static JsonObject version(JsonObject book) {
        JsonObject version = book.getAsJsonObject("version").deepCopy();
        version.add("book_id", book.get("id"));
        return version;
    }

    /** The book's chapters, each with book_id, its question count and its questions (with book_id and chapter_id). */
    private static JsonArray chapters(JsonObject book) {
        JsonArray chapters = book.getAsJsonArray("chapters").deepCopy();
        for (JsonElement element : chapters) {
            JsonObject chapter = element.getAsJsonObject();
            chapter.add("book_id", book.get("id"));
            JsonArray questions = chapter.getAsJsonArray("questions");
            for (JsonElement question : questions) {
                question.getAsJsonObject().add("book_id", book.get("id"));
                question.getAsJsonObject().add("chapter_id", chapter.get("id"));
            }
            chapter.addProperty("question_count", questions.size());
            chapter.addProperty("test_available", questions.size() > 0);
        }
        return chapters;
    }

    private static Object notFound(String what) { return Backend.map("success", false, "message", what + " not found."); }
}
