#!/usr/bin/env bash
# Team helper: compile once (serialized), print the errors.
cd "$(dirname "$0")/.." || exit 1
flock /tmp/team/mvn.lock mvn -B -o -ntp compile > /tmp/team/compile.$$.log 2>&1
rc=$?
grep -E "^\[ERROR\] (e: |/)|^e: |error:" /tmp/team/compile.$$.log | sed 's|file:///work/main/||; s|/work/main/||' | sort -u | head -${MAXERR:-300}
grep -q "BUILD SUCCESS" /tmp/team/compile.$$.log && echo "COMPILE OK" || echo "COMPILE FAILED (full log: /tmp/team/compile.$$.log)"
exit $rc
