#!/usr/bin/env bash
# Developer aid: compile-checks the given .java files against android-all, the libraries and the rest of the tree,
# with a throwaway R made from the names the code uses (the real R comes from aapt in build/prepare.sh).
# Writes only under /tmp. Needs /tmp/gold-cp.txt and /tmp/gold-cp/aarjars (made once by the lead).
set -u
cd "$(dirname "$0")/.."
out=$(mktemp -d /tmp/check.XXXXXX)
mkdir -p "$out/r/com/fenravia/gold" "$out/classes"
python3 - "$out/r/com/fenravia/gold/R.java" <<'PY'
import re, os, sys, collections
names = collections.defaultdict(set)
for root in ["src/main/java", "stubs/libs"]:
    for d, _, fs in os.walk(root):
        for f in fs:
            if f.endswith(".java"):
                for t, n in re.findall(r"\bR\.(\w+)\.(\w+)", open(os.path.join(d, f), encoding="utf-8", errors="replace").read()):
                    names[t].add(n)
i = 0x7f010000
with open(sys.argv[1], "w") as o:
    o.write("package com.fenravia.gold;\npublic final class R {\n")
    for t in sorted(names):
        o.write(" public static final class %s {\n" % t)
        for n in sorted(names[t]):
            i += 1
            o.write("  public static final int %s = 0x%x;\n" % (n, i))
        if t == "styleable":
            pass
        o.write(" }\n")
    o.write("}\n")
PY
cp="$(cat /tmp/gold-cp.txt):$(ls /tmp/gold-cp/aarjars/*.jar | paste -sd: -)"
javac -nowarn -encoding UTF-8 -source 8 -target 8 -proc:none -implicit:none -d "$out/classes" -cp "$cp" \
    -sourcepath "src/main/java:stubs/libs:$out/r" "$@" 2>&1 | grep -v '^warning: \[options\]' | grep -v '^Note:'
rm -rf "$out"
