#!/bin/sh
# Stops what server/start.sh started: the Parse server and its PostgreSQL.
RUN_DIR=${PARSE_RUN_DIR:-/tmp/legend-free-parse}
PG_BIN=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)
as_pg() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi; }
[ -f "$RUN_DIR/parse.pid" ] && kill "$(cat "$RUN_DIR/parse.pid")" 2>/dev/null
rm -f "$RUN_DIR/parse.pid"
[ -f "$RUN_DIR/pg/PG_VERSION" ] && as_pg "$PG_BIN/pg_ctl" -D "$RUN_DIR/pg" -m fast stop >/dev/null 2>&1
exit 0
