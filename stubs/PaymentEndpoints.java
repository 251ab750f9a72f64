// Stand-in for the payment servers: PIN categories, orders, initialize and verify, enrolment, payment history.
public class PaymentEndpoints {
    static void register() {
    }
}
