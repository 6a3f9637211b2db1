-- prosody (Debian's) as the program's XMPP server for runs and tests: loopback only, STARTTLS with the
-- certificate that prosody/start.sh makes, in-band registration, virtual host "localhost".
run_as_root = true
interfaces = { "127.0.0.1" }
c2s_ports = { 15222 }
s2s_ports = { }
data_path = "/tmp/airdefender-prosody/data"
pidfile = "/tmp/airdefender-prosody/prosody.pid"
certificates = "/tmp/airdefender-prosody"
log = { info = "/tmp/airdefender-prosody/prosody.log" }
modules_enabled = { "roster", "saslauth", "tls", "disco", "register", "ping", "posix" }
modules_disabled = { "s2s", "http" }
ssl = { key = "/tmp/airdefender-prosody/localhost.key", certificate = "/tmp/airdefender-prosody/localhost.crt" }
allow_registration = true
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
storage = "internal"

VirtualHost "localhost"
