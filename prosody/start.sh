#!/usr/bin/env bash
# Starts the repo's prosody (prosody/prosody.cfg.lua, c2s on 127.0.0.1:15222) unless something already listens there.
set -euo pipefail
cfg=$(cd "$(dirname "$0")" && pwd)/prosody.cfg.lua
up() { (exec 3<>/dev/tcp/127.0.0.1/15222) 2>/dev/null; }
up && exit 0
mkdir -p /tmp/airdefender-prosody/data
setsid prosody -F --config "$cfg" </dev/null >>/tmp/airdefender-prosody/prosody.out 2>&1 &
for _ in $(seq 50); do up && exit 0; sleep 0.2; done
echo "prosody did not come up on 127.0.0.1:15222; see /tmp/airdefender-prosody/" >&2
exit 1
