#!/usr/bin/env bash
# Starts the repo's prosody (prosody/prosody.cfg.lua, c2s on 127.0.0.1:15222) unless something already listens there.
# It first makes a certificate for "localhost" and a trust store holding it (truststore.p12, password changeit), which
# the stand-ins hand to the program's JVM.
set -euo pipefail
cfg=$(cd "$(dirname "$0")" && pwd)/prosody.cfg.lua
up() { (exec 3<>/dev/tcp/127.0.0.1/15222) 2>/dev/null; }
up && exit 0
d=/tmp/airdefender-prosody
mkdir -p $d/data
rm -f $d/truststore.p12
openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=localhost -addext subjectAltName=DNS:localhost \
    -keyout $d/localhost.key -out $d/localhost.crt 2>/dev/null
keytool -importcert -noprompt -alias localhost -file $d/localhost.crt -keystore $d/truststore.p12 -storepass changeit >/dev/null 2>&1
setsid prosody -F --config "$cfg" </dev/null >>/tmp/airdefender-prosody/prosody.out 2>&1 &
for _ in $(seq 50); do up && exit 0; sleep 0.2; done
echo "prosody did not come up on 127.0.0.1:15222; see /tmp/airdefender-prosody/" >&2
exit 1
