#!/bin/sh
# Installs what is missing, starts the house ad's Parse server, builds and runs all tests, then
# stops the server.
cd "$(dirname "$0")"
server/start.sh || exit 1
mvn -B test
rc=$?
server/stop.sh
exit $rc
