#!/usr/bin/env python3
"""Rewrites README.md's 'Left out' section: every file still in pending/, by part, with the missing names that block it.

Run from the project root after a build: python3 .ci/left-out.py (it uses ../shared/gaps and ../shared/parts).
"""
import collections, importlib.machinery, os, re, subprocess, sys
top = subprocess.run(["git", "rev-parse", "--show-toplevel"], capture_output=True, text=True).stdout.strip()
os.chdir(top)
SHARED = os.path.join(top, "..", "shared")
gaps = importlib.machinery.SourceFileLoader("gaps", os.path.join(SHARED, "gaps")).load_module()
java = sorted(gaps.files("pending", ".java"))
kts = sorted(gaps.files("pending", ".kt"))
errors, missing = gaps.parse(gaps.compile_pending(java))
pending_names = {gaps.stem(p) for p in java + kts}
by_file = collections.defaultdict(set)
for name, paths in missing.items():
    for p in paths:
        by_file[p].add(name)
counts = {n: len(ps) for n, ps in missing.items()}
part_of = {}
for f in sorted(os.listdir(os.path.join(SHARED, "parts"))):
    if f.endswith(".files"):
        for line in open(os.path.join(SHARED, "parts", f)):
            if line.strip():
                part_of.setdefault("pending/" + line.strip(), f[:-6])
kept = {}
if os.path.exists("README.md") and "## Left out" in open("README.md").read():
    for line in open("README.md").read().split("## Left out")[1].splitlines():
        m = re.match(r"- `([^`]+)`: (.*)$", line)
        if m and ("second class" in m.group(2) or "copy" in m.group(2) or "same class" in m.group(2) or "draft" in m.group(2) or "split off" in m.group(2) or "copies" in m.group(2) or m.group(2).startswith("blocked: ")):
            kept[m.group(1)] = m.group(2)
groups = collections.defaultdict(list)
for p in java + kts:
    names = sorted(by_file.get(p, ()), key=lambda n: -counts.get(n, 0))[:3]
    if p.endswith(".kt"):
        why = "Kotlin: names classes that are still missing or pending"
    elif names:
        why = "needs " + ", ".join(names)
    elif p in errors:
        why = "does not compile against the classes there are yet"
    else:
        why = "names pending classes"
    rel = p[len('pending/'):]
    groups[part_of.get(p, "other")].append(f"- `{rel}`: {kept.get(rel, why)}")
drafts = sum(1 for v in kept.values() if "draft" in v)
out = ["## Left out", "",
       f"{len(java) + len(kts) - drafts} first-commit files stay in `pending/` because they don't compile yet, listed by the part",
       "that brings them in (`../shared/parts/`), each with the missing names that block it most, or why it is not",
       "built: a renamed copy of a served library's internals (the build uses the served library instead), or a second",
       "copy of a class that is built, or (`blocked:`) the lost class or pending hub that it waits on, as read from the",
       "code (`python3 .ci/left-out.py` rewrites this section after a build and keeps those).",
       f"Beside them wait {drafts} drafts of lost classes, written from their callers, that need more missing classes to compile.", ""]
for g in sorted(groups):
    out += [f"### {g} ({len(groups[g])} files)", ""] + groups[g] + [""]
readme = open("README.md").read().split("## Left out")[0].rstrip() + "\n\n" + "\n".join(out).rstrip() + "\n"
open("README.md", "w").write(readme)
