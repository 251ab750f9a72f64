// Stand-in for the payment servers: PIN categories, orders, initialize and verify, enrolment, payment history.
// Billing: verify and enrolled answer unpaid unless a test marked the reference paid (Backend.paid). An exam is paid
// for a phone only through a lesson order (initialize_payment) whose reference was marked paid: paidExam.
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PaymentEndpoints {
    /** Orders by reference: PIN orders (create, then initialize) and lesson payments. */
    static final Map<String, Map<String, Object>> ORDERS = new ConcurrentHashMap<>();
    /** Payment-history rows by normalized phone, recorded when a marked-paid payment is verified. */
    static final Map<String, List<Map<String, Object>>> HISTORY = new ConcurrentHashMap<>();

    static String phone(String phone) {
        String p = phone.trim().replaceAll("[\\s\\-()]", "").replaceFirst("^\\+", "");
        if (p.startsWith("0") && p.length() == 11) return "234" + p.substring(1);
        if (p.length() == 10 && "789".indexOf(p.charAt(0)) >= 0) return "234" + p;
        return p;
    }

    /** The exam's one spelling for comparing: upper case without spaces, JAMB as JAMB/UTME. */
    static String exam(String exam) {
        String e = exam.trim().toUpperCase().replace(" ", "");
        return e.equals("JAMB") ? "JAMB/UTME" : e;
    }

    /** A lesson order of this phone whose reference was marked paid. */
    static boolean paidLessonOrder(String reference, Map<String, Object> order, String phone) {
        return "My Session".equals(order.get("service")) && Backend.paid(reference) && phone(phone).equals(phone((String) order.get("phone")));
    }

    /** Whether the phone paid a lesson order for the exam: what study area, exam registration and literature follow. */
    static boolean paidExam(String phone, String exam) {
        return ORDERS.entrySet().stream().anyMatch(e -> paidLessonOrder(e.getKey(), e.getValue(), phone) && exam(exam).equals(exam((String) e.getValue().get("exam"))));
    }

    static Map<String, Object> category(String code) {
        for (JsonElement e : Backend.data("payment_categories.json").getAsJsonArray()) {
            if (e.getAsJsonObject().get("category_code").getAsString().equals(code)) return Backend.GSON.fromJson(e, Map.class);
        }
        return null;
    }

    static synchronized void record(Map<String, Object> order, String reference) {
        if (order.containsKey("recorded")) return;
        order.put("recorded", true);
        HISTORY.computeIfAbsent(phone((String) order.get("phone")), k -> new ArrayList<>()).add(Backend.map(
                "id", (long) HISTORY.values().stream().mapToInt(List::size).sum() + 1, "reference", reference,
                "phoneNumber", phone((String) order.get("phone")), "email", order.get("email"),
                "serviceName", order.get("service"), "examType", order.get("exam"), "amount", order.get("amount"),
                "status", "SUCCESS", "subjects", String.join(", ", (List<String>) order.get("subjects")),
                "paymentCategory", order.get("category"), "description", order.get("description"),
                "paymentDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
    }

    static void register() {
        Backend.on("/api/payment/payment_categories.php", r -> {
            JsonArray data = Backend.data("payment_categories.json").getAsJsonArray();
            return Backend.map("success", true, "count", data.size(), "data", data, "message", "");
        });
        Backend.on("/api/paystack/create_pin_order.php", r -> {
            Map<String, Object> category = category(r.get("category_code"));
            if (category == null) return Backend.map("status", false, "message", "Unknown PIN category.");
            if (r.get("phone").isBlank() || r.get("email").isBlank()) return Backend.map("status", false, "message", "Phone and email are required.");
            String reference = Backend.newReference("PINORD");
            ORDERS.put(reference, Backend.map("order_id", reference.replace("PINORD", "ORD"), "phone", r.get("phone"), "email", r.get("email"),
                    "service", "Registration PIN", "exam", category.get("category_name"), "amount", category.get("amount"), "subjects", List.of(),
                    "category", "REGISTRATION PIN", "description", "Registration PIN purchase - " + category.get("category_name"),
                    "category_code", r.get("category_code"), "profile_code", r.get("profile_code"), "full_name", r.get("full_name")));
            return Backend.map("status", true, "message", "Order created.", "data", Backend.map("order_id", ORDERS.get(reference).get("order_id"),
                    "reference", reference, "category_code", r.get("category_code"), "amount", category.get("amount")));
        });
        Backend.on("/api/paystack/initialize_pin_payment.php", r -> {
            Map<String, Object> order = ORDERS.get(r.get("reference"));
            if (order == null || !order.get("order_id").equals(r.get("order_id"))) return Backend.map("status", false, "message", "Order not found.");
            Map<String, Object> checkout = Backend.checkout("PIN");
            ORDERS.put((String) checkout.get("reference"), order);
            return Backend.map("status", true, "message", "Payment initialized.", "data", checkout);
        });
        Backend.on("/api/paystack/verify_pin_payment.php", r -> {
            Map<String, Object> order = ORDERS.get(r.get("reference"));
            if (order == null) return Backend.map("status", false, "message", "Unknown payment reference.");
            if (!Backend.paid(r.get("reference"))) {
                return Backend.map("status", true, "message", "Payment has not been confirmed yet.", "payment_status", "pending");
            }
            record(order, r.get("reference"));
            return Backend.map("status", true, "message", "Payment verified successfully.", "payment_status", "success", "fulfillment_status", "pending",
                    "data", Backend.map("reference", r.get("reference"), "category_code", order.get("category_code"), "category_name", order.get("exam"),
                            "phone", order.get("phone"), "profile_code", order.get("profile_code"), "full_name", order.get("full_name")));
        });
        Backend.on("/api/payment/initialize_payment.php", r -> {
            List<String> subjects = new ArrayList<>();
            if (r.json.has("subjects")) r.json.getAsJsonArray("subjects").forEach(s -> subjects.add(s.getAsString()));
            if (r.get("exam").isBlank() || subjects.isEmpty()) return Backend.map("success", false, "message", "Choose an exam and its subjects first.");
            long price = Backend.data("lesson_payment.json").getAsJsonObject().get("price_per_subject").getAsLong();
            Map<String, Object> checkout = Backend.checkout("LSN");
            ORDERS.put((String) checkout.get("reference"), Backend.map("phone", r.get("phone"), "email", r.get("email"), "service", "My Session",
                    "exam", r.get("exam"), "amount", price * subjects.size(), "subjects", subjects, "category", "EXAMINATION", "description", "My Session payment"));
            return Backend.map("success", true, "message", "Payment initialized.", "authorization_url", checkout.get("authorization_url"),
                    "reference", checkout.get("reference"), "exam", r.get("exam"), "subjects", subjects, "amount", price * subjects.size());
        });
        Backend.on("/api/payment/verify_payment.php", r -> {
            Map<String, Object> order = ORDERS.get(r.get("reference"));
            if (order == null) return Backend.map("status", false, "paid", false, "message", "Unknown payment reference.");
            if (!Backend.paid(r.get("reference"))) return Backend.map("status", true, "paid", false, "reference", r.get("reference"), "message", "");
            record(order, r.get("reference"));
            return Backend.map("status", true, "paid", true, "reference", r.get("reference"), "exam", order.get("exam"),
                    "amount", order.get("amount"), "subjects", order.get("subjects"), "message", "Payment verified.");
        });
        Backend.on("/api/payment/enrolled.php", r -> {
            List<Object> exams = new ArrayList<>();
            ORDERS.forEach((reference, order) -> {
                if (paidLessonOrder(reference, order, r.get("phone")) && !exams.contains(order.get("exam"))) exams.add(order.get("exam"));
            });
            return Backend.map("status", true, "exams", exams);
        });
        Backend.on("/api/payment/get_payment_history.php", r -> {
            List<Map<String, Object>> rows = HISTORY.getOrDefault(phone(r.get("phone")), List.of());
            return Backend.map("success", true, "message", "", "data", Backend.map("phone", phone(r.get("phone")), "count", rows.size(), "transactions", rows));
        });
    }
}
