#!/usr/bin/env bash
# Starts the backend stand-in (stubs/Backend.java) on 127.0.0.1:443 in the background, replacing a
# running one; makes its TLS key store and the trust store the app's JVM uses on first run.
# An address other than 127.0.0.1 (first argument) lets several checkouts test at once.
set -euo pipefail
cd "$(dirname "$0")/.."
IP=${1:-127.0.0.1}
T=target/stubs
mkdir -p "$T/classes"
sed "s/^127.0.0.1 /$IP /" stubs/hosts > "$T/hosts"
if [ ! -f "$T/truststore.p12" ]; then
  san=$(awk '{printf "%sdns:%s", (NR>1?",":""), $2}' stubs/hosts)
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend.example \
    -ext "SAN=$san,ip:$IP" -keystore "$T/keystore.p12" -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -alias backend -keystore "$T/keystore.p12" -storepass changeit -file "$T/backend.crt"
  keytool -importcert -noprompt -alias backend -file "$T/backend.crt" -keystore "$T/truststore.p12" \
    -storetype PKCS12 -storepass changeit
fi
GSON=$(find "${HOME}/.m2/repository/com/google/code/gson/gson/2.11.0" -name 'gson-2.11.0.jar' | head -1)
javac -nowarn -cp "$GSON" -d "$T/classes" stubs/*.java
pkill -f "Backend $T/keystore.p12 $IP\$" || true
sleep 0.5
nohup java -cp "$T/classes:$GSON" Backend "$T/keystore.p12" "$IP" > "$T/backend.log" 2>&1 &
for _ in $(seq 1 50); do
  if curl -sk "https://$IP/__stub/ping" > /dev/null; then exit 0; fi
  sleep 0.2
done
echo "backend stand-in did not start; see $T/backend.log" >&2
exit 1
